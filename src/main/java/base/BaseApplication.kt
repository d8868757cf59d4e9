package base

import android.app.Application

/**
 * The app's Application base: LorbezaApplication extends it and does its own start-up steps.
 */
open class BaseApplication : Application()
