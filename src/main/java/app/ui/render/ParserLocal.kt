/*
 * Computed local whose value comes from ParserFunction(0): an OverscrollFactory, or null when no
 * configuration is present.
 */
package app.ui.render

import runtime.ComputedLocal

object ParserLocal {
    @JvmField
    val PARSER: ComputedLocal<Any?>

    init {
        val sdPoolValue2from9 = ParserFunction(0)
        val sdPoolValue2 = ComputedLocal<Any?>(sdPoolValue2from9)
        this.PARSER = sdPoolValue2
    }
}
