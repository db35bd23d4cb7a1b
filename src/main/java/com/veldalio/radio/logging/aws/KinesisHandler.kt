/*
 * Buffers JSON log records on disk through a KinesisFirehoseRecorder and submits them in batches.
 * Callers use send, which on an IO coroutine adds a timestamp and base properties to the JSON;
 * saveRecord then stores the record and decides whether sendToStream should flush. The recorder is
 * built asynchronously in init, and both it and lastSent are shared across the launched
 * coroutines.
 */
package com.veldalio.radio.logging.aws

import android.app.Application
import com.amazonaws.AmazonClientException
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.google.gson.Gson
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.logging.aws.AWSConstants.Companion.AWS_REGION
import com.veldalio.radio.logging.aws.AWSConstants.Companion.COGNITO_IDENTITY_POOL_ID
import com.veldalio.radio.logging.aws.AWSConstants.Companion.KINESIS_STREAM_NAME
import com.veldalio.radio.network.api.NetworkStateRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles sending data to kinesis streams.
 * Send data in batches to minimize load over network
 *
 * @param context android app context
 */
class KinesisHandler(
    private val context: Application,
    private val networkStateRepository: NetworkStateRepository,
    private val authenticator: FirebaseAuthenticator
) {

    /**
     * Null until the init coroutine assigns it; every use goes through a null-safe call, so saves
     * made before then store nothing.
     */
    private var firehoseRecorder: KinesisFirehoseRecorder? = null
    /**
     * Epoch milliseconds of the last flush; 0 means there has been no flush yet, so the first
     * saved record triggers one.
     */
    private var lastSent: Long = 0
    private val gson = Gson()

    init {
        // The Cognito provider and the recorder are built off the caller's thread, and the
        // recorder keeps its records under the app's cache directory.
        CoroutineScope(Dispatchers.Default).launch {
            // Initialize the Amazon Cognito credentials provider
            val credentialsProvider = CognitoCachingCredentialsProvider(
                context,
                COGNITO_IDENTITY_POOL_ID,
                AWS_REGION
            )
            firehoseRecorder = KinesisFirehoseRecorder(context.cacheDir, AWS_REGION, credentialsProvider)
        }
    }

    /**
     * Save records to AWS
     * @param jsonString String rappresenting json data to be saved to AWS
     */
    private fun saveRecord(jsonString: String){
        if(jsonString.isNotBlank()){
            try {
                firehoseRecorder?.saveRecord(jsonString, KINESIS_STREAM_NAME)
                val currentBytesUsed = firehoseRecorder?.getDiskBytesUsed()
                // Flushes if nothing has been sent yet, if more than SEND_INTERVAL has passed, or
                // if the disk cache exceeds SIZE_LIMIT. For example, with lastSent 1,000,000 and a
                // current time of 1,061,000, 1,060,000 < 1,061,000, so it flushes.
                if(currentBytesUsed != null &&
                    (lastSent == 0L || lastSent + SEND_INTERVAL < System.currentTimeMillis() || currentBytesUsed > SIZE_LIMIT)){
                    sendToStream()
                    lastSent = System.currentTimeMillis()
                }

            } catch (ex: Exception) {
                Timber.tag("RainmanLogging").e(ex, "Failed save record")
            }
        }
    }

    /**
     * Send saved records to the Kinesis Firehose stream
     */
    private fun sendToStream(){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val recorder = firehoseRecorder
                if(recorder != null){
                    recorder.submitAllRecords()
                }
                lastSent = System.currentTimeMillis()
            }catch (ex: AmazonClientException ){

            }
        }
    }

    /**
     * Adds a timestamp and the base properties to the json string and saves it as a record.
     */

    fun send(jsonString:String){
        CoroutineScope(Dispatchers.IO).launch {
            val uid = authenticator.findUid()
            // With no uid, base properties are requested with an empty id and false; otherwise
            // with the uid and true.
            val baseProperties = if(uid == null){
                networkStateRepository.getBaseProperties("", false)

            }
            else{
                networkStateRepository.getBaseProperties(uid, true)

            }

            // Joins the JSON as text: it drops the input's closing brace and the base properties'
            // opening brace, so {"a":1} and {"b":2} become {"a":1,"timestamp":"…","b":2}. The
            // input must therefore be a non-empty object ending exactly in }.
            val tempJsonString = jsonString.dropLast(1) + ",\"timestamp\":\"${getTimeStamp()}\","+gson.toJson(baseProperties).drop(1)
            Timber.i(tempJsonString)
            saveRecord(tempJsonString)
        }
    }

    private fun getTimeStamp():String{
        // SSS keeps the milliseconds, and Z writes the zone offset in a form such as +0100.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.forLanguageTag("nb"))
        Timber.i(dateFormatter.format(Date(System.currentTimeMillis())))
        return dateFormatter.format(Date(System.currentTimeMillis()))
    }

    companion object {
        const val TAG = "KinesisHandler"
        /**
         * 1024 × 512.0 = 524288.0 bytes, compared against getDiskBytesUsed.
         */
        const val SIZE_LIMIT = 1024 * 512.0
        /** Interval between flushes, in milliseconds. Every minute **/
        const val SEND_INTERVAL = 60000
    }

}
