package app.tops.viewmodel

import androidx.lifecycle.ViewModelProvider

/** Gives the view-model lazies of the tops screens the factory that makes [TopsViewModel]. */
class RepositoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    companion object {
        @JvmField
        val INSTANCE = RepositoryProvider()
    }
}
