package app.consent

import app.util.TriggerRegistry

/** The shared parent of the children made for one track group. */
class ChildParent(registry: TriggerRegistry)
