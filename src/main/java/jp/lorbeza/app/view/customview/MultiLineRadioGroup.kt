/*
 * Finds buttons by walking each child view recursively. When a direct child is added, the
 * hierarchy forwarder gives its buttons ids if they lack one and attaches the shared
 * checked-change handler; removal detaches it. Checking a button unchecks the previously selected
 * id, while the updating flag suppresses the callbacks that unchecking triggers. Hierarchy
 * listeners set by callers are chained behind the forwarder, not put in its place.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * Radio group whose radio buttons may be nested at any depth, keeping only one of them checked.
 */
class MultiLineRadioGroup(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Id of the checked button, or -1, which equals View.NO_ID, when none is selected.
     */
    private var selectedId: Int = -1
    private var hierarchyListener: HierarchyChangeForwarder? = null
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * True while this class unchecks the old button itself, so the handler ignores the resulting
     * callback instead of re-entering.
     */
    private var updating: Boolean = false

    init {
        initListeners()
    }

    /**
     * Depth-first: a RadioButton is returned alone without looking inside it, any other ViewGroup
     * is searched child by child, and other views yield an empty list.
     */
    private fun collectRadioButtons(v: View): List<RadioButton> {
        val list = arrayListOf<RadioButton>()

        if (v is RadioButton) {
            list.add(v)
        } else if (v is ViewGroup) {
            for (idx in 0 until v.childCount) {
                list.addAll(collectRadioButtons(v.getChildAt(idx)))
            }
        }

        return list
    }

    private fun initListeners() {
        checkedChangeListener = CheckedChangeHandler()
        hierarchyListener = HierarchyChangeForwarder()
        super.setOnHierarchyChangeListener(hierarchyListener)
    }

    private fun setChildChecked(id: Int, checked: Boolean) {
        // findViewById searches the whole subtree, so the old button is found however deeply it is
        // nested.
        val view: View? = findViewById(id)
        if (view is RadioButton) {
            view.isChecked = checked
        }
    }

    private fun setSelectedId(id: Int) {
        selectedId = id
    }

    /**
     * Buttons already checked in the incoming child take the selection before super.addView runs.
     * The previous button is unchecked and selectedId moves to the new one, so the last checked
     * button found wins.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        val buttons = collectRadioButtons(child)
        if (!buttons.isNullOrEmpty() && buttons.size > 0) {
            for (button in buttons) {
                if (button.isChecked) {
                    updating = true

                    if (selectedId != View.NO_ID) {
                        setChildChecked(selectedId, false)
                    }

                    updating = false

                    setSelectedId(button.id)
                }
            }
        }
        super.addView(child, index, params)
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        event.className = MultiLineRadioGroup::class.java.name
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = MultiLineRadioGroup::class.java.name
    }

    /**
     * A caller's listener becomes the forwarder's delegate, so the forwarder's wiring keeps
     * running.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
        hierarchyListener?.setDelegate(listener)
    }

    private inner class CheckedChangeHandler : CompoundButton.OnCheckedChangeListener {
        /**
         * Example: with button 5 selected, checking button 7 sets updating, unchecks 5 (whose own
         * callback returns early), clears the flag and sets selectedId to 7.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (updating) return

            updating = true;
            if (selectedId != View.NO_ID) {
                setChildChecked(selectedId, false);
            }

            updating = false;

            setSelectedId(buttonView.id)
        }
    }

    private inner class HierarchyChangeForwarder : OnHierarchyChangeListener {
        private var delegate: OnHierarchyChangeListener? = null

        fun setDelegate(listener: OnHierarchyChangeListener?) {
            delegate = listener
        }

        override fun onChildViewAdded(parent: View, child: View?) {
            // Buttons are wired only when the parent is this group itself; the event is forwarded
            // to the delegate in every case.
            if (parent === this@MultiLineRadioGroup) {
                val radios = child?.let { this@MultiLineRadioGroup.collectRadioButtons(it) }
                if (!radios.isNullOrEmpty() && radios.size > 0) {
                    for (radio in radios) {
                        if (radio.id == View.NO_ID) {
                            radio.id = View.generateViewId()
                        }
                        radio.setOnCheckedChangeListener(checkedChangeListener)
                    }
                }
            }

            delegate?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View?) {
            if (parent === this@MultiLineRadioGroup) {
                val radios = child?.let { this@MultiLineRadioGroup.collectRadioButtons(it) }
                if (!radios.isNullOrEmpty() && radios.size > 0) {
                    for (radio in radios) {
                        radio.setOnCheckedChangeListener(null)
                    }
                }
            }

            delegate?.onChildViewRemoved(parent, child)
        }
    }
}
