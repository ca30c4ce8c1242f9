/*
 * Bundles three unrelated one-argument lambdas into one class and picks the body by caseIndex.
 * Index 0 draws the scope's content and returns Unit, index 1 turns a saved list back into an
 * EntryList, and any other index hands an HttpResult to FineTunesApi.a.
 */
package app.ui.render

import com.aallam.openai.client.internal.api.FineTunesApi
import drawing.ContentScope
import entries.Entry
import entries.EntryList
import http.HttpResult
import text.Savers

class MultiFunction(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? =
        when (caseIndex) {
            0 -> {
                input as ContentScope
                input.drawContent()
                Unit
            }

            1 -> {
                val scopeValue = input as List<Any?>
                // Restores each element in order through the entry saver's restore function; the
                // output list is presized to the input length.
                val argsValue = ArrayList<Entry>(scopeValue.size)
                val argsValueSize = scopeValue.size
                var myArgsValue = 0
                while (myArgsValue < argsValueSize) {
                    val element: Any? = scopeValue.get(myArgsValue)
                    val sPadding = Savers.entrySaver
                    val res = if (element == false) {
                        null
                    } else {
                        if (element == null) null else (sPadding.restore as Function1<Any, Any?>).invoke(element) as Entry?
                    }
                    var resNotNull: Entry = res as Entry
                    argsValue.add(resNotNull)
                    ++myArgsValue
                }
                EntryList(argsValue)
            }

            else -> FineTunesApi.a(input as HttpResult)
        }
}
