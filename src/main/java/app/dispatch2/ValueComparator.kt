/*
 * Comparator whose ordering rule is chosen by `kind`: nullable Ints through if0.a, DivStatePath
 * through its companion, and otherwise y0.A_2 items by E.p.F with G() breaking ties.
 */
package app.dispatch2

import com.yandex.div.core.state.DivStatePath

import yads.if0

class ValueComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> return if0.a(a as Int?, b as Int?)
            1 -> return DivStatePath.Companion.a(a as DivStatePath, b as DivStatePath)
            else -> {
                val first = a as y0.A_2
                val second = b as y0.A_2
                val firstValue = first.E.p.F
                val secondValue = second.E.p.F
                // For example, F values 2 and 5 are ordered by F alone, and equal F values fall
                // back to comparing G(); an argument that is not y0.A_2 throws ClassCastException.
                return if (firstValue == secondValue) first.G().compareTo(second.G()) else firstValue.compareTo(secondValue)
            }
        }
    }
}
