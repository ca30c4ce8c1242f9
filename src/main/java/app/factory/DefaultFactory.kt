/*
 * Implements c_2 by having a() return a new e_2.a_2 built with 0.
 */
package app.factory

import g4.i_2
import svg.e_2
import y4.c_2

class DefaultFactory : c_2 {
    override fun a(): i_2.a_2 = e_2.a_2(0)
}
