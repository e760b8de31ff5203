package podcasts

import android.view.View
import androidx.navigation.Navigation

/**
 * The toolbar's back button of the podcast detail screen: navigates up.
 */
class BackClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigateUp()
    }
}
