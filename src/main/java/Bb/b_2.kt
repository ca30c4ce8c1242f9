/*
 * Serves as an abstract base that acts as both an encoder and a decoder over descriptor-driven
 * values. Element-level calls pass the descriptor and index to r0 first, then delegate to the
 * matching single-value method. Every single-value write ends in s0. The float, double, boolean,
 * char, string and enum reads end in q0. Both s0 and q0 throw m_2 by default, so a subclass must
 * override them or the per-type methods to handle any value. The structure calls P, c, c_5 and c0
 * return this, so nested structures are handled by the same object.
 */
package Bb

import Pd.m_2
import Pd.n_2
import Rd.e_2
import Sd.d_2
import Td.A0_2
import android.graphics.Typeface
import b2.s_2
import id.z_2
import java.nio.ByteBuffer
import ld.f_2

abstract class b_2 : Nd.a_2, Sd.c_2, Sd.a_2, d_2, Sd.b_2 {

    @JvmField
    val a: Int

    /**
     * Stores the caller's kind in a.
     */
    constructor(kind: Int) {
        a = kind
    }

    constructor(phScope: Cd.d_2) {
        a = 25
    }

    override fun A(): Float {
        // q0 throws by default, so the NullPointerException after it is reached only when a
        // subclass overrides q0 to return normally. The same holds for C, H, I, W and p.
        q0()
        throw NullPointerException()
    }

    override fun C(): Double {
        q0()
        throw NullPointerException()
    }

    /**
     * Bumps the counter c on the stored record matching this name and type, or on a new record
     * built from the argument's a and b. It hands that record to J0 and then copies the new count
     * back into the argument. For example, a stored c of 2 becomes 3, and nameAndValue.c also
     * becomes 3.
     */
    open fun C0(nameAndValue: K9.a_2) {
        var existing = w0(nameAndValue)
        if (existing == null) {
            existing = K9.a_2(nameAndValue.a, nameAndValue.b)
        }

        System.currentTimeMillis()
        existing.c++
        J0(existing)
        val count = existing.c
        System.currentTimeMillis()
        nameAndValue.c = count
    }

    override fun D(descriptor: A0_2, index: Int): Byte = f0()

    override fun E(descriptor: A0_2, index: Int): Char = I()

    override fun G() {
        // Encoding null is rejected with m_2 unless a subclass overrides G.
        throw m_2("'null' is not supported by default")
    }

    override fun H(): Boolean {
        q0()
        throw NullPointerException()
    }

    override fun I(): Char {
        q0()
        throw NullPointerException()
    }

    open fun I0(imp: sc.b_2, desc: Collection<sc.b_2>) {
        imp.A0(desc)
    }

    override fun J(descriptor: A0_2, index: Int, value: Byte) {
        r0(descriptor, index)
        j(value)
    }

    override fun K(value: Short) = s0(value)

    /**
     * A NullPointerException from L0 is rethrown unchanged. Any other throwable is passed to
     * Eb.b_2.B and then rethrown as a NullPointerException with the original as its cause, so
     * callers see only that one exception type.
     */
    open fun K0(subscriber: c_2?) {
        try {
            L0(subscriber)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Eb.b_2.B(e)
            var npe = NullPointerException("subscribeActual failed")
            npe.initCause(e)
            throw npe
        }
    }

    override fun L(value: Boolean) {
        s0(value)
    }

    override fun M(descriptor: A0_2, index: Int, value: Char) {
        r0(descriptor, index)
        U(value)
    }

    override fun N(index: Int, value: Int, descriptor: e_2) {
        r0(descriptor, index)
        d0(value)
    }

    override fun O(descriptor: e_2, index: Int): Float = A()

    override fun P(descriptor: e_2): Sd.c_2 = this

    override fun <T> Q(descriptor: e_2, index: Int, serializer: n_2<T>, value: T) {
        r0(descriptor, index)
        B(serializer, value)
    }

    override fun R(value: Float) = s0(value)

    /**
     * The index and previousValue are ignored, and the value comes from S alone.
     */
    override fun <R> T(descriptor: e_2, index: Int, deserializer: Pd.c_2<R>, previousValue: R?): R = S(deserializer)

    override fun U(value: Char) {
        s0(value)
    }

    override fun V() {}

    override fun W(): String {
        q0()
        throw NullPointerException()
    }

    override fun X(descriptor: e_2, index: Int, value: String) {
        r0(descriptor, index)
        j0(value)
    }

    override fun Y(descriptor: e_2, index: Int): Double = C()

    override fun Z(): Boolean = true

    override fun a0(descriptor: e_2, index: Int): String = W()

    override fun b(descriptor: e_2) {}

    override fun <R : Any> b0(descriptor: e_2, index: Int, deserializer: Pd.c_2<R?>, previousValue: R?): R? {
        // Z is true here, so the base always decodes through S. Null is returned only when a
        // subclass makes Z false and the descriptor's g() is also false.
        return if (deserializer.descriptor.g() || Z()) S(deserializer) else null
    }

    override fun c(descriptor: e_2): Sd.b_2 = this

    override fun c_5(descriptor: e_2): Sd.a_2 = this

    override fun c0(descriptor: e_2): d_2 = this

    override fun d0(value: Int) {
        s0(value)
    }

    override fun e(descriptor: e_2, index: Int): Int = m()

    override fun f(descriptor: e_2, index: Int, value: Float) {
        r0(descriptor, index)
        R(value)
    }

    override fun g(descriptor: e_2, index: Int): Boolean {
        // The default g from Sd.b_2 still runs, but its result is dropped and true is returned.
        super<Sd.b_2>.g(descriptor, index)
        return true
    }

    override fun h(descriptor: A0_2, index: Int): Short = z()

    override fun h0(descriptor: e_2, index: Int): Boolean = H()

    override fun i(value: Double) = s0(value)

    override fun i0(descriptor: e_2, index: Int, value: Boolean) {
        r0(descriptor, index)
        L(value)
    }

    override fun j(value: Byte) {
        s0(value)
    }

    override fun j0(value: String) {
        s0(value)
    }

    override fun k(enumDescriptor: e_2, index: Int) {
        // An enum is written as its index through the same s0 fallback as other values.
        s0(index)
    }

    override fun o(descriptor: e_2, index: Int, value: Long) {
        r0(descriptor, index)
        w(value)
    }

    open fun o0(buffer: L2.a_2): s_2? {
        val byteBuffer = buffer.e

        // The buffer passed to p0 must sit at position 0 and have a backing array at offset 0.
        // This condition is passed to r6.d_2.f before p0 does the work.
        r6.d_2.f(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0)
        return p0(buffer, byteBuffer)
    }

    override fun p(enumDescriptor: e_2): Int {
        q0()
        throw NullPointerException()
    }

    open fun q0() {
        throw m_2("${this::class} can't retrieve untyped values")
    }

    open fun r0(descriptor: e_2, index: Int) {}

    /**
     * Runs r0 for the element and then returns c0 for the descriptor from l(index). That call
     * yields this, so the element is encoded by the same object.
     */
    override fun s(descriptor: A0_2, index: Int): d_2 {
        r0(descriptor, index)
        return c0(descriptor.l(index))
    }

    /**
     * Receives every value write not overridden by a subclass. The message names both the value's
     * class and the encoder's class.
     */
    open fun s0(value: Any) {
        throw m_2(
            "Non-serializable ${value::class} is not supported by " +
                    "${this::class} encoder"
        )
    }

    override fun t(descriptor: e_2, index: Int, value: Double) {
        r0(descriptor, index)
        i(value)
    }

    override fun u(descriptor: A0_2, index: Int, value: Short) {
        r0(descriptor, index)
        K(value)
    }

    override fun <T : Any> v(descriptor: e_2, index: Int, serializer: n_2<T>, value: T?) {
        r0(descriptor, index)
        // Nullable values go through the default F of d_2 rather than B, so null handling follows
        // that interface's rule.
        super<d_2>.F(serializer, value)
    }

    override fun w(value: Long) {
        s0(value)
    }

    /**
     * Looks up the stored record by the argument's a and b through x0. A null result makes C0
     * create a new record.
     */
    open fun w0(nameAndType: K9.a_2): K9.a_2? {
        return x0(nameAndType.a, nameAndType.b)
    }

    override fun x(descriptor: e_2, index: Int): Long = q()

    override fun y(descriptor: A0_2, index: Int): Sd.c_2 = P(descriptor.l(index))

    abstract fun A0(baseClass: jc.d_2<*>, value: Any): n_2<*>

    abstract fun B0(): Boolean

    abstract fun D0(id: String, banner: com.telriro.ads.banner.b_2, listener: w9.c_2, callback: w9.b_2): Any

    abstract fun E0(code: Int)

    abstract fun F0(typeface: Typeface, value: Boolean)

    abstract fun G0(input: f_2): z_2

    abstract fun H0(): Boolean

    abstract fun J0(nameAndValue: K9.a_2)

    abstract fun L0(subscriber: c_2?)

    abstract override fun f0(): Byte

    abstract fun k0()

    abstract fun l0(member: sc.b_2)

    abstract override fun m(): Int

    abstract fun m0(first: sc.b_2, second: sc.b_2)

    abstract fun n0(item: x0.c_2): Boolean

    abstract fun p0(buffer: L2.a_2, byteBuffer: ByteBuffer): s_2?

    abstract override fun q(): Long

    abstract fun t0(): Any

    abstract fun u0(banner: com.telriro.ads.banner.b_2): Int

    abstract fun v0(kClass: jc.d_2<*>, typeArguments: List<*>): Pd.d_2<*>

    abstract fun x0(name: String, type: String): K9.a_2?

    abstract fun y0(): Boolean

    abstract override fun z(): Short

    abstract fun z0(className: String, baseClass: jc.d_2<*>): Pd.c_2<*>
}
