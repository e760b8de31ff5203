/*
 * Gives two lambdas that each build a new Factory per call.
 */
package app.content

import factory.Factory

object ServiceProvider {
    val daoFactory: () -> Factory = { Factory(6) }

    val serviceFactory: () -> Factory = { Factory(7) }
}
