package app.util3

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import animatable.AnimatableValue
import animatable.ScaledAnimatableValue
import animation.AnimationComposition
import com.tordato.countryradios.R
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.welnevo.sdk.data.task.JobSchedulerTaskExecutorService
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.appevents.n_2
import com.facebook.e_2
import com.facebook.internal.Utility
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.c_2
import config.RemoteConfig
import core.AppComponent
import app.location.AesSecretKey
import crypto.Credentials
import app.location.GtDatabaseProvider
import app.diag.ConsentAction
import diag.Logger2
import app.diag.SdkHolder
import dom.TreeNode
import encoding.decode
import gradient.GradientValueParser
import app.hometabs.PlayablesAdapter
import app.json.ConsentSnapshot
import keyframe.ValueKeyframe
import app.layout.ResourceIdResolver
import app.ads2.NavControllerViewModel
import parser.JsonReader2
import parser.StreamJsonReader
import parsing.KeyframeListParser
import parsing.ValueParsers
import playlist.PlaylistParser
import reflection.ClassNames
import render.PathRenderer
import app.search2.SearchAdapter
import tasks.DirectExecutor
import triggers.TriggerRegistry
import viewmodel.DefaultExtras
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Arrays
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

@Suppress("DEPRECATION")
abstract class AppUtils {
    companion object {
        @JvmField
        var value: String? = null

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
            val privateKeyB64 = n_2.a("")
            val encryptedKeyB64 = n_2.a("")

            // The AES key is RSA-encrypted: decrypt it first, then decrypt the payload with it.
            val encryptedBytes = GtDatabaseProvider.DEFAULT.decode(encrypted)
            val privateKeyBytes = GtDatabaseProvider.DEFAULT.decode(privateKeyB64)
            val keyFactory = KeyFactory.getInstance("RSA")
            val privateKey = keyFactory.generatePrivate(PKCS8EncodedKeySpec(privateKeyBytes))
            val encryptedKeyBytes = GtDatabaseProvider.DEFAULT.decode(encryptedKeyB64)
            val rsaCipher = Cipher.getInstance("RSA/NONE/PKCS1Padding")
            rsaCipher.init(Cipher.DECRYPT_MODE, privateKey)
            val decryptedSymmetricKey = rsaCipher.doFinal(encryptedKeyBytes)
            val symmetricKey = AesSecretKey(decryptedSymmetricKey)
            val aesCipher = Cipher.getInstance("AES")
            aesCipher.init(Cipher.DECRYPT_MODE, symmetricKey)
            val decryptedBytes = aesCipher.doFinal(encryptedBytes)

            val jsonObject = c_2.p(String(decryptedBytes, Charsets.UTF_8)).asJsonObject
            val apiKey = jsonObject.get("apiKey").asString
            val certificate = jsonObject.get("certificate").asString
            val thirdField = jsonObject.get("").asString
            return Credentials(apiKey, thirdField, certificate)
        }

        @JvmStatic
        fun scheduleJob(context: Context, bundle: Bundle) {
            // schedule the job
            val executionType = bundle.getString("EXECUTION_TYPE")?.let { ConsentAction.valueOf(it) }

            if (executionType == null) {
                Logger2.warn("JobSchedulerTaskExecutorService", "Execution type not found. Don't schedule.")
                return
            }

            val jobId = (executionType.getIdOffset() + 44884488)
            Logger2.debug("JobSchedulerTaskExecutorService", "Schedule Job: $jobId executionType: $executionType")
            val serviceName = ComponentName(context, JobSchedulerTaskExecutorService::class.java)

            val jobInfoBuilder = JobInfo.Builder(jobId, serviceName)

            jobInfoBuilder.setOverrideDeadline(TimeUnit.SECONDS.toMillis(3))
            jobInfoBuilder.setPersisted(false)

            jobInfoBuilder.setTransientExtras(bundle)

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

        @JvmStatic
        suspend fun awaitTask(task: Task<*>): Any? {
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
                task.addOnCompleteListener(DirectExecutor.INSTANCE) { completed ->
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

        @JvmStatic
        fun setupRadioGrid(context: Context, recyclerView: RecyclerView): PlayablesAdapter {
            val adsConfig = AppComponent.getInstance().getGridConfig()
            val adapter = PlayablesAdapter(
                AppComponent.getDrawable(context, R.drawable.ic_home)!!,
                adsConfig.getGridColumns(),
                adsConfig.getListAdapter(),
                adsConfig.getTileAdapter(),
                adsConfig.getGridAdapter()
            )
            val layoutManager = WrapContentGridLayoutManager(adsConfig.getGridColumns())
            layoutManager.spanSizeLookup = ResourceIdResolver(adapter, context, 0)
            recyclerView.setAdapter(adapter)
            recyclerView.setLayoutManager(layoutManager)
            return adapter
        }

        @JvmStatic
        fun setupCountryGrid(context: Context, view: RecyclerView): SearchAdapter {
            val remoteConfig = AppComponent.getInstance().getGridConfig()

            val adapter = SearchAdapter(
                AppComponent.getDrawable(context, R.drawable.ic_home)!!,
                remoteConfig.getGridColumns(),
                remoteConfig.getListAdapter(),
                remoteConfig.getTileAdapter(),
                remoteConfig.getGridAdapter()
            )

            val layoutManager = WrapContentGridLayoutManager(remoteConfig.getGridColumns())
            layoutManager.spanSizeLookup = ResourceIdResolver(adapter, context, 1)
            view.setAdapter(adapter)
            view.setLayoutManager(layoutManager)
            return adapter
        }

        @JvmStatic
        fun createErrorResponses(requests: List<GraphRequest>, connection: HttpURLConnection, error: FacebookException): ArrayList<GraphResponse> {
            val responses = ArrayList<GraphResponse>(requests.size)
            for (request in requests) {
                responses.add(GraphResponse(request, connection, FacebookRequestError(error)))
            }
            return responses
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun createResponse(request: GraphRequest, connection: HttpURLConnection, resultObject: Any, originalResult: Any?): GraphResponse {
            var result: Any = resultObject
            if (resultObject is JSONObject) {
                val error: FacebookRequestError? = try {
                    val obj = resultObject
                    if (obj.has("code")) {
                        val responseCode = obj.getInt("code")
                        val body = Utility.getStringPropertyAsJSON(obj, "body", "FACEBOOK_NON_JSON_RESULT")
                        var type: String? = null
                        var message: String? = null
                        var code = -1
                        var subcode = -1
                        var errorUserMessage: String? = null
                        var errorUserTitle: String? = null
                        var isTransient = false
                        var hasError = false
                        if (body is JSONObject) {
                            val jsonBody = body
                            if (jsonBody.has("error")) {
                                val error = Utility.getStringPropertyAsJSON(jsonBody, "error", null) as JSONObject?
                                type = error?.optString("type", null)
                                message = error?.optString("message", null)
                                code = error?.optInt("code", -1) ?: -1
                                subcode = error?.optInt("error_subcode", -1) ?: -1
                                errorUserMessage = error?.optString("error_user_msg", null)
                                errorUserTitle = error?.optString("error_user_title", null)
                                isTransient = error?.optBoolean("is_transient", false) ?: false
                                hasError = true
                            } else if (jsonBody.has("error_code") || jsonBody.has("error_msg") ||
                                jsonBody.has("error_reason")
                            ) {
                                type = jsonBody.optString("error_reason", null)
                                message = jsonBody.optString("error_msg", null)
                                code = jsonBody.optInt("error_code", -1)
                                subcode = jsonBody.optInt("error_subcode", -1)
                                hasError = true
                            }
                        }
                        if (hasError) {
                            FacebookRequestError(responseCode, code, subcode, type, message, errorUserTitle, errorUserMessage, originalResult, null, isTransient)
                        } else if (responseCode < 200 || responseCode >= 300) {
                            if (obj.has("body")) {
                                Utility.getStringPropertyAsJSON(obj, "body", "FACEBOOK_NON_JSON_RESULT")
                            }
                            FacebookRequestError(responseCode, -1, -1, null, null, null, null, originalResult, null, false)
                        } else null
                    } else null
                } catch (e: JSONException) {
                    null
                }
                if (error != null) {
                    Log.e("com.facebook.q", error.toString())
                    if (error.errorCode == 190) {
                        val accessToken = request.accessToken
                        if (accessToken != null && accessToken == PlaylistParser.getCurrentAccessToken()) {
                            val subErrorCode = error.subErrorCode
                            val manager = e_2.f
                            if (subErrorCode != 493) {
                                manager.N().c(null, true)
                            } else {
                                val token = PlaylistParser.getCurrentAccessToken()
                                if (token != null && !Date().after(token.expires)) {
                                    // Re-store the current token with a fresh expiration and refresh time
                                    val currentToken = manager.N().c
                                    if (currentToken != null) {
                                        val refreshedToken = AccessToken(currentToken.token, currentToken.applicationId, currentToken.userId,
                                            currentToken.permissions, currentToken.declinedPermissions, currentToken.expiredPermissions,
                                            currentToken.source, Date(), Date(), currentToken.dataAccessExpirationTime, "facebook")
                                        manager.N().c(refreshedToken, true)
                                    }
                                }
                            }
                        }
                    }
                    return GraphResponse(request, connection, error)
                } else {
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

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun createResponses(stream: InputStream, connection: HttpURLConnection, requests: GraphRequestBatch): ArrayList<GraphResponse> {
            val originalResult = Utility.readStreamToString(stream)
            FacebookSdk.g(LoggingBehavior.INCLUDE_RAW_RESPONSES)
            val parsedResult: Any = JSONTokener(originalResult).nextValue()
            var resultObject: Any? = parsedResult
            val numRequests = requests.size
            var responses: java.util.ArrayList<GraphResponse> = ArrayList<GraphResponse>(numRequests)
            if (numRequests == 1) {
                val request = requests.get(0)
                try {
                    val obj = JSONObject()
                    obj.put("body", resultObject)
                    obj.put("code", connection.responseCode)
                    val jsonArray = JSONArray()
                    jsonArray.put(obj)
                    resultObject = jsonArray
                } catch (e: JSONException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                    resultObject = parsedResult
                } catch (e: IOException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                    resultObject = parsedResult
                }
            }
            if (resultObject !is JSONArray || resultObject.length() != numRequests){
                throw FacebookException("Unexpected number of results")
            }
            var i = 0
            val count = resultObject.length()
            if(count > 0){
                do {
                    val request = requests.get(i)
                    try {
                        val obj = resultObject[i]
                        responses.add(createResponse(request, connection, obj, parsedResult))
                    } catch (e: JSONException) {
                        responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                    } catch (e: FacebookException) {
                        responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                    }
                    ++i
                } while (i < count)
            }
            FacebookSdk.g(LoggingBehavior.REQUESTS)
            return responses
        }

        @JvmStatic
        fun getViewModel(owner: ViewModelStore): NavControllerViewModel {
            val factory = ConsentSnapshot(owner, NavControllerViewModel.FACTORY, DefaultExtras.EMPTY)
            val modelClass = NavControllerViewModel::class
            val canonicalName = ClassNames.canonicalName(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            return factory.getOrCreate("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseLaunchState(data: String): RemoteConfig {
            val jsonObject = JSONObject(data)
            val firstLaunchTime = runCatching { jsonObject.getLong("first_launch_minutes").coerceAtLeast(0L) }.getOrDefault(0L)
            val lastPopupTime = runCatching { jsonObject.getInt("time_since_last_popup_minutes").coerceAtLeast(0) }
                .getOrDefault(TimeUnit.DAYS.toMinutes(7).toInt())
            return RemoteConfig(firstLaunchTime, lastPopupTime)
        }

        @JvmStatic
        fun createFloatDataSet(filePath: StreamJsonReader, jsonReader: AnimationComposition): AnimatableValue {
            return AnimatableValue(KeyframeListParser.parse(filePath, jsonReader, 1f, ValueParsers.FLOAT, false), 0)
        }

        @JvmStatic
        fun createIntDataSet(filePath: JsonReader2, jsonReader: AnimationComposition, i: Boolean): ScaledAnimatableValue {
            return ScaledAnimatableValue(KeyframeListParser.parse(filePath, jsonReader, if (i) PathRenderer.getScale() else 1f, ValueParsers.INTEGER, false), 5)
        }

        @JvmStatic
        fun createMergedDataSet(
            input: StreamJsonReader, jsonReader: AnimationComposition, i: Int): AnimatableValue {
            val options = GradientValueParser()
            options.pointCount = i
            val dataSets = KeyframeListParser.parse(input, jsonReader, 1f, options, false)
            for (j in dataSets.indices) {
                val dataSet = dataSets[j]
                val firstDataSet = dataSet.startValue
                val secondDataSet = dataSet.endValue
                // Resample both values onto the sorted union of their positions
                if (firstDataSet != null && secondDataSet != null && firstDataSet.positions.size != secondDataSet.positions.size) {
                    val timestamps = FloatArray(firstDataSet.positions.size + secondDataSet.positions.size)
                    System.arraycopy(firstDataSet.positions, 0, timestamps, 0, firstDataSet.positions.size)
                    System.arraycopy(secondDataSet.positions, 0, timestamps, firstDataSet.positions.size, secondDataSet.positions.size)
                    Arrays.sort(timestamps)
                    var previousTimestamp = Float.NaN
                    var uniqueCount = 0
                    for (k in timestamps.indices) {
                        if (timestamps[k] != previousTimestamp) {
                            timestamps[uniqueCount++] = timestamps[k]
                            previousTimestamp = timestamps[k]
                        }
                    }
                    val uniqueTimestamps = Arrays.copyOfRange(timestamps, 0, uniqueCount)
                    val interpolatedFirstDataSet = firstDataSet.withPositions(uniqueTimestamps)
                    val interpolatedSecondDataSet = secondDataSet.withPositions(uniqueTimestamps)
                    dataSets[j] = ValueKeyframe(interpolatedFirstDataSet, interpolatedSecondDataSet)
                }
            }
            return AnimatableValue(dataSets, 1)
        }

        @JvmStatic
        fun createStepDataSet(inputStream: StreamJsonReader, i: AnimationComposition): AnimatableValue {
            val options = ValueParsers.STEP
            return AnimatableValue(KeyframeListParser.parse(inputStream, i, 1f, options, false), 2)
        }

        @JvmStatic
        fun createDistanceDataSet(inputStream: StreamJsonReader, i: AnimationComposition): AnimatableValue {
            val options = ValueParsers.DISTANCE
            return AnimatableValue(KeyframeListParser.parse(inputStream, i, PathRenderer.getScale(), options, true), 3)
        }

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

        @JvmStatic
        fun resolveResourceId(context: Context, i: Int): Int {
            val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(i))
            val result = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return result
        }

        // Non-recursive depth-first walk: onEnter before a node's children, onExit after them.
        @JvmStatic
        fun traverseTree(consumer: TriggerRegistry, root: TreeNode?) {
            var node = root
            var level = 0
            while (node != null) {
                consumer.onEnter(node, level)

                if (node.childCount() > 0) {
                    node = node.children().get(0)
                    level++
                } else {
                    while (node!!.nextSibling() == null && level > 0) {
                        consumer.onExit(node, level)
                        node = node.parent
                        level--
                    }
                    consumer.onExit(node, level)
                    if (node === root) {
                        break
                    }
                    node = node.nextSibling()
                }
            }
        }
    }

    open fun getFooter(): String? {
        return null
    }

    open fun getSubtitle(): String? {
        return null
    }
}
