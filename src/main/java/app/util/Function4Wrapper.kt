/*
 * Four-arity Lambda subclass storing a delegate, with no body of its own.
 */
package app.util

import kotlin.jvm.internal.Lambda

class Function4Wrapper(@JvmField val delegate: f3.i_2) : Lambda<Any?>(4), lg.c_2
