package app.tops.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lambdas.GenreViewModel
import app.ui3.RepositoryViewModel
import billing.RadioRepository

/**
 * Builds the world lists' view models from [repository]; kind picks which. 2 builds the countries'
 * view model ([RepositoryViewModel]) and any other kind the genres' ([GenreViewModel]). The
 * requested class is not checked.
 */
class ViewModelFactory(private val repository: RadioRepository, private val kind: Int) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (kind) {
            2 -> RepositoryViewModel(repository)
            else -> GenreViewModel(repository)
        } as T
}
