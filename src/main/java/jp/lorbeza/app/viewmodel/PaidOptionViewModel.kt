/*
 * Holds one item's paid-option choices while the user edits them: gift, noshi type and presenter
 * names, message, and a chosen-choice list per charge. Each edit is mirrored into a bindable field
 * and into the shared SelectedPaidOptionData. applyItemOption copies the stored selection into the
 * fields before handing the ItemOption to the caller, so it should run before the screen is shown.
 * confirmOption sorts each charge's choice ids into the item's order and emits the selection on
 * the decide stream. clearSelection swaps in a fresh instance and emits it on the clear stream.
 */
package jp.lorbeza.app.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import jp.lorbeza.app.data.SelectedPaidOptionData
import jp.lorbeza.app.model.ItemOption

class PaidOptionViewModel(
    selectedOption: SelectedPaidOptionData,
    itemOption: ItemOption
) : BaseObservable() {

    private var selectedOption = selectedOption
    private var itemOption = itemOption

    /**
     * BehaviorSubjects keep the last emitted selection, so a subscriber that attaches after a
     * clear or confirm still receives it.
     */
    private val clearSubject = BehaviorSubject.create<SelectedPaidOptionData>()
    private val decideSubject = BehaviorSubject.create<SelectedPaidOptionData>()

    private var giftId: Int? = null
    /**
     * 0 means no noshi; any other value is the position in itemOption.noshi.types plus one.
     */
    private var noshiIndex: Int = 0
    private var firstPresenterName: String = ""
    private var secondPresenterName: String = ""
    private var thirdPresenterName: String = ""
    private var message: String = ""
    private var messageCountText: String = "0"
    @get:Bindable
    var noshiSelected: Boolean = false
        set(selected) {
            field = selected
            notifyPropertyChanged(93)
        }


    fun applyItemOption(consumer: (ItemOption?) -> Unit) {
        restoreSelection()
        consumer(itemOption)
    }

    fun clearSelection() {
        // The gift and noshi resets write into the old selectedOption before the next line
        // replaces it; only the message reset reaches the fresh instance.
        setGiftId(null)
        setNoshiIndex(0)
        selectedOption = SelectedPaidOptionData.instance()
        clearSubject.onNext(selectedOption)
        setMessageCountText("0")
        setMessage("")
    }

    fun confirmOption() {
        // When the item option has no charges list, nothing is sorted and the selection is emitted
        // as it stands.
        itemOption.charges?.let { sortCharges(it) }
        decideSubject.onNext(selectedOption)
    }

    fun onFirstPresenterNameChanged(s: CharSequence) {
        setFirstPresenterName(s.toString())
    }

    fun onMessageChanged(s: CharSequence) {
        selectedOption.gift.message = s.toString()
        setMessageCountText(s.length.toString())
    }

    fun onSecondPresenterNameChanged(s: CharSequence) {
        setSecondPresenterName(s.toString())
    }

    fun onThirdPresenterNameChanged(s: CharSequence) {
        selectedOption.noshi.presenterNames[2] = s.toString()
    }

    fun addChoice(chargesId: Int, choiceId: Int) {
        // Each charges id maps to a list of chosen choice ids without duplicates, and the list is
        // created on first use.
        if (!selectedOption.charges.containsKey(chargesId)) {
            selectedOption.charges[chargesId] = ArrayList()
        }
        selectedOption.charges[chargesId]?.apply {
            if (!contains(choiceId)) {
                add(choiceId)
            }
        }
    }

    fun removeChoice(chargesId: Int, choiceId: Int) {
        if (!selectedOption.charges.containsKey(chargesId)) {
            selectedOption.charges[chargesId] = ArrayList()
        }
        selectedOption.charges[chargesId]?.apply {
            if (contains(choiceId)) {
                remove(choiceId)
                // A charge whose last choice is removed is dropped from the map, so getChoices
                // then returns null rather than an empty list.
                if (size == 0) {
                    selectedOption.charges.remove(chargesId)
                }
            }
        }
    }

    fun getChoices(chargesId: Int): List<Int>? {
        return selectedOption.charges[chargesId]
    }

    fun getClearObservable(): Observable<SelectedPaidOptionData> {
        return clearSubject.hide()
    }

    fun getDecideObservable(): Observable<SelectedPaidOptionData> {
        return decideSubject.hide()
    }

    private fun restoreSelection() {
        setGiftId(selectedOption.gift.id)
        val noshiTypes = itemOption.noshi?.types
        // indexOf gives -1 when the stored type is absent or null, and a null types list also
        // gives -1, so both cases become index 0; for example, types [A, B] with stored B gives 1
        // + 1 = 2.
        setNoshiIndex((noshiTypes?.indexOf(selectedOption.noshi.type) ?: -1) + 1)
        // Names are read after the noshi index is set; when that index changes to 0, the clearing
        // step has already emptied them in selectedOption, so they restore as empty.
        setFirstPresenterName(selectedOption.noshi.presenterNames[0])
        setSecondPresenterName(selectedOption.noshi.presenterNames[1])
        setThirdPresenterName(selectedOption.noshi.presenterNames[2])
        setMessage(selectedOption.gift.message ?: "")
        setMessageCountText(message.length.toString())
    }

    fun getNoshiIndex(): Int {
        return noshiIndex
    }

    fun setNoshiIndex(index: Int) {
        // An unchanged index does nothing, so setting 0 twice does not run the clearing step
        // again.
        if (noshiIndex == index) {
            return
        }
        noshiIndex = index
        if (noshiIndex > 0) {
            // get throws for an index above types.size, so callers must stay within that range.
            selectedOption.noshi.type = itemOption.noshi?.types?.get(noshiIndex - 1)
            noshiSelected = true
        } else {
            selectedOption.noshi.type = null
            noshiSelected = false
            clearPresenterNames()
        }
    }

    fun setGiftId(id: Int?) {
        giftId = id
        selectedOption.gift.id = id
    }

    fun getGiftId(): Int? {
        return giftId
    }

    @Bindable
    fun getMessage(): String {
        return message
    }

    fun setMessage(s: String) {
        message = s
        selectedOption.gift.message = s
    }

    @Bindable
    fun getMessageCountText(): String {
        return messageCountText
    }

    fun setMessageCountText(s: String) {
        messageCountText = s
        notifyPropertyChanged(81)
    }

    @Bindable
    fun getFirstPresenterName(): String {
        return firstPresenterName
    }

    fun setFirstPresenterName(s: String) {
        firstPresenterName = s
        selectedOption.noshi.presenterNames[0] = s
    }

    @Bindable
    fun getSecondPresenterName(): String {
        return secondPresenterName
    }

    fun setSecondPresenterName(s: String) {
        secondPresenterName = s
        selectedOption.noshi.presenterNames[1] = s
    }

    @Bindable
    fun getThirdPresenterName(): String {
        return thirdPresenterName
    }

    fun setThirdPresenterName(s: String) {
        thirdPresenterName = s
        selectedOption.noshi.presenterNames[2] = s
    }

    private fun clearPresenterNames() {
        setFirstPresenterName("")
        setSecondPresenterName("")
        setThirdPresenterName("")
        // Notify bindings of the cleared presenter names
        notifyPropertyChanged(79)
        notifyPropertyChanged(91)
        notifyPropertyChanged(92)
    }

    private fun sortCharges(charges: List<ItemOption.Charges>) {
        for (itemChargesOption in charges) {
            val itemChargesId = itemChargesOption.id ?: continue
            val selectedChoiceIds = selectedOption.charges[itemChargesId] ?: continue
            // Sorts the stored list in place, so the emitted selection carries the new order.
            selectedChoiceIds.sortWith(Comparator { a, b -> compareChoices(itemChargesOption, a, b) })
        }
    }

    private fun compareChoices(charges: ItemOption.Charges, a: Int?, b: Int?): Int {
        // indexOfFirst yields -1 for an id that is not found, and the 0 applies only when choices
        // is null; for example, choice ids [5, 3, 9] with selected [9, 5] give indices 2 and 0, so
        // the sort yields [5, 9].
        val aIndex = charges.choices?.indexOfFirst { it.id == a } ?: 0
        val bIndex = charges.choices?.indexOfFirst { it.id == b } ?: 0
        return aIndex - bIndex
    }
}
