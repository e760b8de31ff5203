package ne

/**
 * The data store that the location SDK's [app.location.ComponentProvider] hands its components;
 * no caller uses a member of it.
 */
interface i_2
