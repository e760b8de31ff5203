/*
 * Gathers unrelated static helpers that Java and Kotlin callers reach through the companion:
 * credential decryption, job scheduling, awaiting a Play services Task, list setup, Graph API
 * response parsing, ViewModel lookup, launch-state parsing, Lottie float parsing and a DOM tree
 * walk. The helpers share no state except the public `value` field, and none of them calls another
 * except the response pair: `createResponses` reads one HTTP body, reshapes it into an array with
 * one entry per request, and hands each entry to `createResponse`. The two grid setups read the
 * application's remote UI config and wire an adapter and a grid layout manager from the same
 * column count.
 */
package app.util3

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.tordato.countryradios.R
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.welnevo.sdk.data.task.JobSchedulerTaskExecutorService
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.parser.AnimatableValueParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.internal.Utility
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.c_2
import com.google.gson.JsonParser
import com.tordato.countryradios.CountryRadiosApplication
import config.RemoteConfig
import app.location.AesSecretKey
import crypto.Credentials
import app.location.DirectExecutor
import app.diag.ConsentAction
import diag.Logger2
import app.diag.SdkHolder
import app.screens.menu.getBooleanPreference
import app.hometabs.PlayablesAdapter
import app.layout.ResourceIdResolver
import app.ads2.NavControllerViewModel
import app.search2.SearchAdapter
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

@Suppress("DEPRECATION")
abstract class AppUtils {
    /**
     * Each helper is marked JvmStatic, so Java calls it as `AppUtils.name(...)` without going
     * through `Companion`.
     */
    companion object {
        /**
         * A shared mutable static that Java reads as a plain field; nothing in this class reads or
         * writes it.
         */
        @JvmField
        var value: String? = null

        /**
         * Takes Base64 text and returns the parsed credentials. A null or malformed input fails in
         * the first decode, before any key work. Any failure in key parsing, either cipher or
         * padding escapes as one of the declared exceptions. A field missing from the decrypted
         * JSON makes `asString` throw. Note that `Credentials` receives the certificate last,
         * after the third field, not in the order the fields are read.
         */
        @JvmStatic
        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun decryptCredentials(encrypted: String?): Credentials {
            // The key texts are hidden in the shipped code and are not decoded here.
            val privateKeyB64 = ""
            val encryptedKeyB64 = ""

            // The AES key is RSA-encrypted: decrypt it first, then decrypt the payload with it.
            val encryptedBytes = java.util.Base64.getDecoder().decode(encrypted)
            val privateKeyBytes = java.util.Base64.getDecoder().decode(privateKeyB64)
            // The key bytes must be PKCS#8 DER; any other encoding throws InvalidKeySpecException.
            val keyFactory = KeyFactory.getInstance("RSA")
            val privateKey = keyFactory.generatePrivate(PKCS8EncodedKeySpec(privateKeyBytes))
            val encryptedKeyBytes = java.util.Base64.getDecoder().decode(encryptedKeyB64)
            val rsaCipher = Cipher.getInstance("RSA/NONE/PKCS1Padding")
            rsaCipher.init(Cipher.DECRYPT_MODE, privateKey)
            val decryptedSymmetricKey = rsaCipher.doFinal(encryptedKeyBytes)
            val symmetricKey = AesSecretKey(decryptedSymmetricKey)
            val aesCipher = Cipher.getInstance("AES")
            aesCipher.init(Cipher.DECRYPT_MODE, symmetricKey)
            val decryptedBytes = aesCipher.doFinal(encryptedBytes)

            // The plaintext must be UTF-8 JSON holding an object at the top level; otherwise
            // parsing throws.
            val jsonObject = JsonParser.parseString(String(decryptedBytes, Charsets.UTF_8)).asJsonObject
            val apiKey = jsonObject.get("apiKey").asString
            val certificate = jsonObject.get("certificate").asString
            val thirdField = jsonObject.get("").asString
            return Credentials(apiKey, thirdField, certificate)
        }

        /**
         * Schedules an immediate, non-persisted run of `JobSchedulerTaskExecutorService` that
         * carries the bundle, which must name a `ConsentAction` under "EXECUTION_TYPE". An unknown
         * name makes `valueOf` throw IllegalArgumentException; this happens before the try, so it
         * reaches the caller. A missing key only logs and returns.
         */
        @JvmStatic
        fun scheduleJob(context: Context, bundle: Bundle) {
            // schedule the job
            val executionType = bundle.getString("EXECUTION_TYPE")?.let { ConsentAction.valueOf(it) }

            if (executionType == null) {
                Logger2.warn("JobSchedulerTaskExecutorService", "Execution type not found. Don't schedule.")
                return
            }

            // Each action's id offset is added to a fixed base. Scheduling a job whose id is
            // already pending replaces that job, so repeated calls for the same action do not pile
            // up.
            val jobId = (executionType.getIdOffset() + 44884488)
            Logger2.debug("JobSchedulerTaskExecutorService", "Schedule Job: $jobId executionType: $executionType")
            val serviceName = ComponentName(context, JobSchedulerTaskExecutorService::class.java)

            val jobInfoBuilder = JobInfo.Builder(jobId, serviceName)

            // The deadline makes the job run within three seconds even if the system would
            // otherwise defer it.
            jobInfoBuilder.setOverrideDeadline(TimeUnit.SECONDS.toMillis(3))
            jobInfoBuilder.setPersisted(false)

            // Transient extras reach the service in memory only, which fits a job that does not
            // survive a reboot.
            jobInfoBuilder.setTransientExtras(bundle)

            // A RESULT_FAILURE return and a thrown exception both end in `onScheduleFailed`, so
            // the holder learns of every failed schedule.
            try {
                val jobInfo = jobInfoBuilder.build()
                val client = SdkHolder.instance
                val jobScheduler = client.getJobScheduler()
                val resultCode = jobScheduler.schedule(jobInfo)
                Logger2.debug("JobSchedulerTaskExecutorService", "Scheduled event result: $resultCode")
                if (resultCode == JobScheduler.RESULT_FAILURE) {
                    Logger2.debug("JobSchedulerTaskExecutorService", "Error scheduling in task executor $jobInfo\n" +
                        "Total pending jobs is ${jobScheduler.allPendingJobs.size}")
                    client.onScheduleFailed()
                }
            } catch (e: Exception) {
                Logger2.error("JobSchedulerTaskExecutorService", e)
                SdkHolder.instance.onScheduleFailed()
            }
        }

        /**
         * Suspends until the task finishes, then returns its result, throws its exception, or
         * throws CancellationException.
         */
        @JvmStatic
        suspend fun awaitTask(task: Task<*>): Any? {
            // A task that is already done is handled without a listener. The exception is checked
            // before cancellation, matching the order in the listener below.
            if (task.isComplete) {
                val failure = task.exception
                if (failure != null) {
                    throw failure
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            return suspendCancellableCoroutine<Any?> { continuation ->
                @Suppress("UNCHECKED_CAST")
                (task as Task<Any?>).addOnCompleteListener(DirectExecutor.DIRECT) { completed ->
                    val exception = completed.exception
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else if (completed.isCanceled) {
                        continuation.cancel()
                    } else {
                        continuation.resume(completed.result)
                    }
                }
            }
        }

        /**
         * Shows [message] over the list [recyclerView], as a snackbar that stays until dismissed
         * when [indefinite], else for a while.
         */
        @JvmStatic
        fun showMessageInRecyclerView(context: Context, recyclerView: RecyclerView, message: String, indefinite: Boolean) {
            val duration = if (indefinite) com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
            else com.google.android.material.snackbar.Snackbar.LENGTH_LONG
            com.google.android.material.snackbar.Snackbar.make(recyclerView, message, duration).show()
        }

        /** Whether lists show as a grid: the boolean preference [keyId], else [defaultValue]. */
        @JvmStatic
        fun getListMode(context: Context?, keyId: Int, defaultValue: Boolean): Boolean =
            context!!.getBooleanPreference(keyId, defaultValue)

        /**
         * Builds the station grid. The remote column count goes to both the adapter and the layout
         * manager, so the adapter's layout and the span math agree. The resolver's last argument
         * is 1 here and 0 in `setupCountryGrid`. The `ic_home` drawable must exist, or the `!!`
         * throws.
         */
        @JvmStatic
        fun setupRadioGrid(context: Context, recyclerView: RecyclerView): PlayablesAdapter {
            val adsConfig = (c_2.getInstance() as CountryRadiosApplication).uiRemoteConfig
            val adapter = PlayablesAdapter(
                AppCompatResources.getDrawable(context, R.drawable.ic_home)!!,
                adsConfig.getGridColumns(),
                adsConfig.getListAdapter(),
                adsConfig.getTileAdapter(),
                adsConfig.getGridAdapter()
            )
            // The span lookup must be set before the manager is attached, so the first layout
            // already uses per-item spans.
            val layoutManager = WrapContentGridLayoutManager(adsConfig.getGridColumns())
            layoutManager.spanSizeLookup = ResourceIdResolver(adapter, context, 1)
            recyclerView.setAdapter(adapter)
            recyclerView.setLayoutManager(layoutManager)
            return adapter
        }

        /**
         * Same wiring as `setupRadioGrid`, but with a `SearchAdapter` and the resolver flag set to
         * 0.
         */
        @JvmStatic
        fun setupCountryGrid(context: Context, view: RecyclerView): SearchAdapter {
            val remoteConfig = (c_2.getInstance() as CountryRadiosApplication).uiRemoteConfig

            val adapter = SearchAdapter(
                AppCompatResources.getDrawable(context, R.drawable.ic_home)!!,
                remoteConfig.getGridColumns(),
                remoteConfig.getListAdapter(),
                remoteConfig.getTileAdapter(),
                remoteConfig.getGridAdapter()
            )

            val layoutManager = WrapContentGridLayoutManager(remoteConfig.getGridColumns())
            layoutManager.spanSizeLookup = ResourceIdResolver(adapter, context, 0)
            view.setAdapter(adapter)
            view.setLayoutManager(layoutManager)
            return adapter
        }

        /**
         * Gives every request in the batch a response carrying the same error, one per request and
         * in request order, so callers can still match responses to requests by index.
         */
        @JvmStatic
        fun createErrorResponses(requests: List<GraphRequest>, connection: HttpURLConnection, error: FacebookException): ArrayList<GraphResponse> {
            val responses = ArrayList<GraphResponse>(requests.size)
            for (request in requests) {
                responses.add(GraphResponse(request, connection, FacebookRequestError(connection, error)))
            }
            return responses
        }

        /**
         * Turns one batch entry into a response. A JSON object is checked for an error first.
         * Without an error, its "body" becomes a JSON object or array response; a body that is
         * neither becomes a "null" text response. Any other result type except JSONObject.NULL
         * throws FacebookException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun createResponse(request: GraphRequest, connection: HttpURLConnection, resultObject: Any, originalResult: Any?): GraphResponse {
            var result: Any = resultObject
            if (resultObject is JSONObject) {
                // The error that the result's code and body describe, or null for a success.
                val error: FacebookRequestError? =
                    FacebookRequestError.checkResponseAndCreateError(resultObject, originalResult, connection)
                if (error != null) {
                    Log.e("com.facebook.q", error.toString())
                    // Code 190 matters here only when the failed request used the current token.
                    // Sub-code 493 with a token that has not yet expired keeps the token and
                    // restamps its last-refresh and expiry-related dates with now. Every other
                    // sub-code, and an expired token under 493, differ: other sub-codes clear the
                    // current token, while an expired 493 token is left as it is.
                    if (error.errorCode == 190) {
                        val accessToken = request.accessToken
                        if (accessToken != null && accessToken == AccessToken.getCurrentAccessToken()) {
                            val subErrorCode = error.subErrorCode
                            val manager = AccessTokenManager.getInstance()
                            if (subErrorCode != 493) {
                                manager.currentAccessToken = null
                            } else {
                                val token = AccessToken.getCurrentAccessToken()
                                if (token != null && !Date().after(token.expires)) {
                                    // Re-store the current token with a fresh expiration and refresh time
                                    val currentToken = manager.currentAccessToken
                                    if (currentToken != null) {
                                        val refreshedToken = AccessToken(currentToken.token, currentToken.applicationId, currentToken.userId,
                                            currentToken.permissions, currentToken.declinedPermissions, currentToken.expiredPermissions,
                                            currentToken.source, Date(), Date(), currentToken.dataAccessExpirationTime, "facebook")
                                        manager.currentAccessToken = refreshedToken
                                    }
                                }
                            }
                        }
                    }
                    return GraphResponse(request, connection, error)
                } else {
                    // A body sent as a string is parsed as JSON; text that is not JSON comes back
                    // under the given fallback key, so it is neither an object nor an array and
                    // falls through to the null result.
                    val jsonBody = Utility.getStringPropertyAsJSON(resultObject, "body", "FACEBOOK_NON_JSON_RESULT")
                    if (jsonBody is JSONObject) {
                        return GraphResponse(request, connection, jsonBody.toString(), jsonBody)
                    } else if (jsonBody is JSONArray) {
                        return GraphResponse(request, connection, jsonBody.toString(), jsonBody)
                    }
                    result = JSONObject.NULL
                }
            }
            if (result !== JSONObject.NULL) {
                throw FacebookException("Got unexpected object type in response, class: " + result.javaClass.simpleName)
            }
            return GraphResponse(request, connection, result.toString(), null as JSONObject?)
        }

        /**
         * Reads the whole stream, parses it once, and returns one response per request in batch
         * order. Example: three requests and a three-entry array give three responses, and a
         * failed entry becomes an error response while the other two still parse. A two-entry
         * array for three requests throws "Unexpected number of results".
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun createResponses(stream: InputStream, connection: HttpURLConnection, requests: GraphRequestBatch): ArrayList<GraphResponse> {
            val originalResult = Utility.readStreamToString(stream)
            FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.INCLUDE_RAW_RESPONSES)
            val parsedResult: Any = JSONTokener(originalResult).nextValue()
            var resultObject: Any? = parsedResult
            val numRequests = requests.size
            var responses: java.util.ArrayList<GraphResponse> = ArrayList<GraphResponse>(numRequests)
            // A single request gets a bare body, not a batch array, so it is wrapped as [{"body":
            // …, "code": status}] to take the same path as a batch.
            if (numRequests == 1) {
                val request = requests.get(0)
                try {
                    val obj = JSONObject()
                    obj.put("body", resultObject)
                    // Reading the status code can raise IOException, which is why that catch
                    // exists.
                    obj.put("code", connection.responseCode)
                    val jsonArray = JSONArray()
                    jsonArray.put(obj)
                    resultObject = jsonArray
                } catch (e: JSONException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                    resultObject = parsedResult
                } catch (e: IOException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                    resultObject = parsedResult
                }
            }
            // Smart casting makes `resultObject` a JSONArray from here on, which is why the loop
            // can index it.
            if (resultObject !is JSONArray || resultObject.length() != numRequests){
                throw FacebookException("Unexpected number of results")
            }
            var i = 0
            val count = resultObject.length()
            // The guard keeps the do-while from running on an empty array, since that body would
            // index request 0.
            if(count > 0){
                do {
                    val request = requests.get(i)
                    try {
                        val obj = resultObject[i]
                        // `parsedResult` is the full parsed body, not this entry, and it goes to
                        // the error check as its wider context.
                        responses.add(createResponse(request, connection, obj, parsedResult))
                    } catch (e: JSONException) {
                        responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                    } catch (e: FacebookException) {
                        responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                    }
                    ++i
                } while (i < count)
            }
            FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.REQUESTS)
            return responses
        }

        /**
         * Fetches the NavControllerViewModel held in `owner`, creating it through its factory on
         * first use. The key repeats the default key format of `ViewModelProvider.get(Class)`, so
         * this lookup and a plain `get` share one instance.
         */
        @JvmStatic
        fun getViewModel(owner: ViewModelStore): NavControllerViewModel {
            val factory = ViewModelProvider(owner, NavControllerViewModel.FACTORY, CreationExtras.Empty)
            val modelClass = NavControllerViewModel::class
            // Anonymous and local classes have no canonical name, so the key could not be built
            // for them.
            val canonicalName = modelClass.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            return factory.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass.java)
        }

        /**
         * Reads both launch timings in minutes. A missing, non-numeric or negative first-launch
         * value gives 0. For the popup gap, a missing or non-numeric value gives seven days, that
         * is 7 × 1440 = 10080 minutes, and a negative value clamps to 0. Text that is not a JSON
         * object throws JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseLaunchState(data: String): RemoteConfig {
            val jsonObject = JSONObject(data)
            val firstLaunchTime = runCatching { jsonObject.getLong("first_launch_minutes").coerceAtLeast(0L) }.getOrDefault(0L)
            val lastPopupTime = runCatching { jsonObject.getInt("time_since_last_popup_minutes").coerceAtLeast(0) }
                .getOrDefault(TimeUnit.DAYS.toMinutes(7).toInt())
            return RemoteConfig(firstLaunchTime, lastPopupTime)
        }

        /**
         * Passes straight to Lottie's float parser with the reader and composition.
         */
        @JvmStatic
        fun createFloatDataSet(filePath: JsonReader, jsonReader: LottieComposition): AnimatableFloatValue {
            return AnimatableValueParser.parseFloat(filePath, jsonReader)
        }

        /**
         * Same as above, but also forwards the boolean to the parser overload that takes one.
         */
        @JvmStatic
        fun createIntDataSet(filePath: JsonReader, jsonReader: LottieComposition, i: Boolean): AnimatableFloatValue {
            return AnimatableValueParser.parseFloat(filePath, jsonReader, i)
        }

        /**
         * Rethrows throwables that code should not swallow: VM errors such as OutOfMemoryError,
         * thread death and class-linkage failures. Any other throwable returns normally, so the
         * caller can handle it.
         */
        @JvmStatic
        fun throwIfFatal(e: Throwable) {
            if (e is VirtualMachineError) {
                throw e
            } else if (e is ThreadDeath) {
                throw e
            } else if (e is LinkageError) {
                throw e
            }
        }

        /**
         * Looks up attribute `i` in the platform's activity animation style and returns the
         * resource id it points to, or -1 if the style does not set it.
         */
        @JvmStatic
        fun resolveResourceId(context: Context, i: Int): Int {
            val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(i))
            val result = typedArray.getResourceId(0, -1)
            // The typed array comes from a shared pool and must be recycled once the value is
            // read.
            typedArray.recycle()
            return result
        }

        // Non-recursive depth-first walk: onEnter before a node's children, onExit after them.
        @JvmStatic
        fun traverseTree(consumer: NodeVisitor, root: Node?) {
            // Example with a root R that has two leaf children A and B: head(R,0), head(A,1),
            // tail(A,1), head(B,1), tail(B,1), tail(R,0).
            var node = root
            var level = 0
            while (node != null) {
                consumer.head(node, level)

                // Descend first; `level` counts depth under `root`, so it is always 0 when the
                // walk is back at the root.
                if (node.childNodeSize() > 0) {
                    node = node.childNode(0)
                    level++
                } else {
                    // Climb out of finished subtrees, closing each one, until a node has a next
                    // sibling or the walk reaches depth 0.
                    while (node!!.nextSibling() == null && level > 0) {
                        consumer.tail(node, level)
                        node = node.parentNode()
                        level--
                    }
                    consumer.tail(node, level)
                    // Stopping at the root keeps the walk inside the subtree and off the root's
                    // own siblings.
                    if (node === root) {
                        break
                    }
                    node = node.nextSibling()
                }
            }
        }
    }

    /**
     * Defaults to no footer; subclasses may override it.
     */
    open fun getFooter(): String? {
        return null
    }

    /**
     * Defaults to no subtitle; subclasses may override it.
     */
    open fun getSubtitle(): String? {
        return null
    }
}
