package live

/**
 * The wipe: a small player that keeps a left live playing over another screen.
 */
interface LiveDelegate2 {
    fun detach()
    fun retainPlayer()
    fun onResume()
    fun onPause()
    fun onDestroy()
}
