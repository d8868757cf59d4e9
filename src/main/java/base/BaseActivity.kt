package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The AppCompat base of the search screens.
 */
open class BaseActivity : AppCompatActivity()
