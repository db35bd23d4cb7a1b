// Small replacement for the AWS Kinesis Firehose recorder (not served here): keeps the saved records in a file under
// the given directory. Submitting needs the AWS endpoint, which can't be reached from here: the records stay and the
// call fails with AmazonClientException, as the recorder does without a network. Only the members the app calls.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder

import com.amazonaws.AmazonClientException
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.regions.Regions
import java.io.File

class KinesisFirehoseRecorder(directory: File, private val region: Regions, credentialsProvider: AWSCredentialsProvider) {

    private val file = File(directory, "kinesis_firehose_recorder/records")

    /** Appends one record for [streamName]: a line of the stream name, a tab and the data (newlines escaped). */
    @Synchronized
    fun saveRecord(data: String, streamName: String) {
        file.parentFile?.mkdirs()
        file.appendText(streamName + "\t" + data.replace("\\", "\\\\").replace("\n", "\\n") + "\n")
    }

    fun getDiskBytesUsed(): Long = if (file.exists()) file.length() else 0L

    @Synchronized
    fun submitAllRecords() {
        if (getDiskBytesUsed() == 0L) return
        throw AmazonClientException("Unable to reach firehose.${region.getName()}.amazonaws.com; records kept for a later submit")
    }
}
