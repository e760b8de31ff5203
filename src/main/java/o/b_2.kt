package o

/** An action mode. */
typealias b_2 = androidx.appcompat.view.ActionMode
