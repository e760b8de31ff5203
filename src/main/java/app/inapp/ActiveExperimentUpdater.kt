package app.inapp

import com.google.firebase.abt.FirebaseABTesting

/** Marks in-app messaging experiments active with A/B Testing ([abt]). */
class ActiveExperimentUpdater(val abt: FirebaseABTesting)
