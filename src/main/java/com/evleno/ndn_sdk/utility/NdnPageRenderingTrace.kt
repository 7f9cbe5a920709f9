/*
 * Records start and end timestamps of named page-load stages in an in-memory list. startTrace and
 * stopTrace return at once and queue their work on a lazily created single-thread dispatcher, so
 * the list is only touched from that thread. Labels are the TraceMethod name plus _start or _end,
 * timed by DisplayUtils.currentTimeSeconds. Stopping NdnPageLoadProcess empties the list, and an
 * exception inside a task goes to logger when one is set.
 */
package com.evleno.ndn_sdk.utility

import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.ng.utility.DisplayUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

object NdnPageRenderingTrace {


    /**
     * A plain ArrayList with no locking; it stays consistent because every access runs on the
     * single trace thread.
     */
    private val traceLogList : ArrayList<NdnPageLoadTracePojo> =  ArrayList()


    // One thread for all trace work, so entries are added and cleared in order.
    val ndnRenderingTraceExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    private val traceScope: CoroutineScope by lazy { CoroutineScope(ndnRenderingTraceExecutor.asCoroutineDispatcher()) }

    /**
     * Receives wrapped exceptions from trace tasks; while it is null, failures are dropped without
     * notice.
     */
    var logger: NdnSdk.ErrorCallbacks?= null

    @JvmStatic
    fun startTrace(methodName :TraceMethod){
        traceScope.launch {
            try {
                // For GetApiRequest this adds the label get_api_request_start.
                traceLogList.add(NdnPageLoadTracePojo("${methodName.getName()}_start",DisplayUtils.currentTimeSeconds()))
            }catch (e:Exception){
                logger?.onError(Throwable("NdnPageRenderingTrace startTrace fun exception- ${e.localizedMessage}"))
            }

        }
    }

    @JvmStatic
    fun stopTrace(methodName :TraceMethod){
        traceScope.launch {
            try {
                traceLogList.add(NdnPageLoadTracePojo("${methodName.getName()}_end",DisplayUtils.currentTimeSeconds()))

                if(TraceMethod.NdnPageLoadProcess == methodName){
                     // The clear is queued as a new task, so it runs only after tasks already
                     // waiting on the thread, such as stops issued just before this one.
                     traceScope.launch {
                         try {
                             traceLogList.clear()
                         }catch (e:Exception){
                             logger?.onError(Throwable("NdnPageRenderingTrace clearTraceLogList fun exception- ${e.localizedMessage}"))
                         }

                     }
                }
            }catch (e:Exception){
                logger?.onError(Throwable("NdnPageRenderingTrace stopTrace fun exception- ${e.localizedMessage}"))
            }

        }
    }

}
