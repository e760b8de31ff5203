package app.jalbevik

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.broadcast.BroadcastHelper
import app.content.Clock
import app.dispatch2.DispatchRunnable
import app.favorites.store.UserSelectedEntity
import app.tasks.TaskBuilder
import app.state.LoadState
import com.google.common.util.concurrent.c_2
import kotlinx.coroutines.Job

class JalbeVikViewModel : ViewModel() {

    var job: Job? = null

    /** The load of the favourites that the editor shows; a new load cancels it first. */
    var loadJob: Job? = null

    private val database by lazy { Clock() }
    val mutableItems = MutableLiveData<LoadState>()
    val mutableEvents = MutableLiveData<FavoritesEvent>()

    val items: MutableLiveData<LoadState> get() = mutableItems
    /** The state of the favourites' load, which [items] shows. */
    val loadState: MutableLiveData<LoadState> get() = mutableItems
    val events: MutableLiveData<FavoritesEvent> get() = mutableEvents

    override fun onCleared() {
        // Stops a save that is still running when the view model is destroyed.
        job?.cancel(null)
        job = null
    }

    companion object {
        fun updateFavorites(
            viewModel: JalbeVikViewModel,
            deleteIds: List<UserSelectedEntity>,
            list1: List<UserSelectedEntity>
        ) {
            // With 3 items i is 2, so the positions come out as 2, 1, 0. An empty list produces no
            // entries.
            val i = list1.size - 1
            // The first item gets the highest position
            val list2 = list1.mapIndexed { index, favorite ->
                UserSelectedEntity(favorite.selectable, favorite.timestamp, i - index, favorite.userType)
            }

            viewModel.database
            val instance = TaskBuilder.instance
            val context = c_2.j()
            val dao = Clock.userSelectedDao()
            val runnable = DispatchRunnable(dao, deleteIds, list2, 16)
            // Deletions and position updates run in one transaction. If run() throws, the
            // transaction is not marked successful, so none of the changes are kept.
            val db = dao.db
            (db.sqlite as SQLiteDatabase).beginTransaction()
            try {
                runnable.run()
                (db.sqlite as SQLiteDatabase).setTransactionSuccessful()
            } catch (e: Exception) {
                // A failed save keeps the editor open and reports the error.
                viewModel.mutableEvents.postValue(SaveError(e))
                return
            } finally {
                db.endTransaction()
            }
            // Reached only when the transaction completed without an exception.
            BroadcastHelper.sendAction(context, "com.garlano.mytuner.events.USER_SELECTED_UPDATE")
            // A saved order closes the editor.
            viewModel.mutableEvents.postValue(CloseScreen)
        }
    }
}
