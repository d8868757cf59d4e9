package base

import androidx.fragment.app.Fragment

/**
 * The Fragment base of the ranking category pages.
 */
open class Analytics : Fragment()
