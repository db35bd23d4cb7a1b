/*
 * Holds AWS settings in a companion object: the Cognito identity pool and region that
 * KinesisHandler uses, plus the Kinesis stream and Firehose names.
 */
package com.veldalio.radio.logging.aws

import com.amazonaws.regions.Regions

class AWSConstants {
    companion object {
        const val COGNITO_IDENTITY_POOL_ID = "eu-west-1:00000000-0000-0000-0000-000000000000"

        val AWS_REGION: Regions = Regions.EU_WEST_1
        const val KINESIS_FIREHOSE_DIRECTORY = "rainman-stream-firehose"
        const val KINESIS_STREAM_NAME = "rainman-stream"
        const val KINESIS_DIRECTORY = "rainman-stream"
    }
}
