package app.update

import flow.FlowUtils
import handler.FlowHandler
import holder.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import source.StateSource
import source.StateValue
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The engine of a preferences store: its file and its map. Its steps are written in continuation-passing form;
 * each returns COROUTINE_SUSPENDED or its result, and is called again by its Resume*Continuation on resume.
 * B reads, C initialises, D updates, H runs the migrations.
 */
class AppUpdater(private val file: File, private val migrations: List<Any?>, scope: CoroutineScope) {
    val map = HashMap<String, String>()
    val holder = StateHolder(StateSource())

    init {
        scope.launch {
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { stepC(currentState().state, it) }
            } catch (e: Throwable) {
                (holder.source as StateSource).ready.completeExceptionally(e)
            }
        }
    }

    /** The stored text. */
    fun currentState() = StateValue(if (file.exists()) file.readText() else "")

    /** Waits until the store is ready, then answers a copy of the map. */
    fun stepB(completion: Continuation<Any?>): Any? {
        val c = (completion as? ResumeBContinuation)?.takeIf { it.label and Int.MIN_VALUE != 0 }
            ?.also { it.label -= Int.MIN_VALUE } ?: ResumeBContinuation(this, completion)
        if (c.label == 0) {
            c.owner = this
            c.step = holder
            c.label = 1
            val r = (c.step!!.source as StateSource)::awaitReady.startCoroutineUninterceptedOrReturn(c)
            if (r === COROUTINE_SUSPENDED) return r
        } else {
            (c.result as Result<*>).getOrThrow()
        }
        return synchronized(map) { HashMap(map) }
    }

    /** Loads text into the map, merges the migrations in, writes the result and marks the store ready. */
    fun stepC(text: String?, completion: Continuation<Any?>): Any? {
        val c = (completion as? ResumeCContinuation)?.takeIf { it.label and Int.MIN_VALUE != 0 }
            ?.also { it.label -= Int.MIN_VALUE } ?: ResumeCContinuation(this, completion)
        if (c.label != 0) (c.value as Result<*>).getOrThrow()
        if (c.label == 0) {
            c.owner = this
            c.channel = holder.source as StateSource
            c.label = 1
            val lines = FlowUtils.lines(text!!, -1)
            val r = suspend { lines.collect(FlowHandler(this)) }.startCoroutineUninterceptedOrReturn(c)
            if (r === COROUTINE_SUSPENDED) return r
        }
        if (c.label == 1) {
            c.label = 2
            val r = stepH(c)
            if (r === COROUTINE_SUSPENDED) return r
        }
        write()
        c.channel!!.ready.complete(Unit)
        return Unit
    }

    /** Writes the map to the file, then reloads the map from the written state. */
    fun stepD(completion: Continuation<Any?>): Any? {
        val c = (completion as? ResumeDContinuation)?.takeIf { it.label and Int.MIN_VALUE != 0 }
            ?.also { it.label -= Int.MIN_VALUE } ?: ResumeDContinuation(this, completion)
        if (c.label == 0) {
            c.owner = this
            c.step = holder
            write()
            c.label = 1
            val r = suspend { CollectFlowLambda(this).invoke(currentState()) }.startCoroutineUninterceptedOrReturn(c)
            if (r === COROUTINE_SUSPENDED) return r
        } else {
            (c.result as Result<*>).getOrThrow()
        }
        return Unit
    }

    /** Runs the migrations one by one, label being the index; keys already in the map keep their values. */
    fun stepH(completion: Continuation<Any?>): Any? {
        val c = (completion as? ResumeHContinuation)?.takeIf { it.label2 and Int.MIN_VALUE != 0 }
            ?.also { it.label2 -= Int.MIN_VALUE } ?: ResumeHContinuation(this, completion)
        if (c.label2 == 1) {
            merge((c.result2 as Result<*>).getOrThrow())
            c.label++
        }
        c.owner = this
        c.label2 = 1
        while (c.label < migrations.size) {
            @Suppress("UNCHECKED_CAST")
            val block = InvokeBlockLambda(migrations[c.label] as UpdateBlock)
            val r = block::invoke.startCoroutineUninterceptedOrReturn(c)
            if (r === COROUTINE_SUSPENDED) return r
            merge(r)
            c.label++
        }
        return Unit
    }

    private fun merge(entries: Any?) = synchronized(map) {
        (entries as Map<*, *>).forEach { (k, v) -> map.putIfAbsent(k.toString(), v.toString()) }
    }

    private fun write() = synchronized(map) {
        file.parentFile?.mkdirs()
        file.writeText(map.entries.joinToString("\n") { "${it.key}=${it.value}" })
    }
}
