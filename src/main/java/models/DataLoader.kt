package models

/** Loads the data of a model. */
interface DataLoader
