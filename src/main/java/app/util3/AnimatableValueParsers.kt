package app.util3

import animatable.AnimatableValue
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.parser.moshi.JsonReader
import gradient.GradientValueParser
import keyframe.ValueKeyframe
import parsing.KeyframeListParser
import parsing.ValueParsers
import render.PathRenderer
import java.util.Arrays

/**
 * The animation value parsers that stood in AppUtils: copies of an animation library's parsers
 * that build on its package-private keyframe parser, so they can't compile against it.
 */
object AnimatableValueParsers {
        @JvmStatic
        fun createMergedDataSet(
            reader: JsonReader, composition: LottieComposition, pointCount: Int): AnimatableValue {
            val options = GradientValueParser()
            options.pointCount = pointCount
            val dataSets = KeyframeListParser.parse(reader, composition, 1f, options, false)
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
        fun createStepDataSet(reader: JsonReader, composition: LottieComposition): AnimatableValue {
            val options = ValueParsers.STEP
            return AnimatableValue(KeyframeListParser.parse(reader, composition, 1f, options, false), 2)
        }

        @JvmStatic
        fun createDistanceDataSet(reader: JsonReader, composition: LottieComposition): AnimatableValue {
            val options = ValueParsers.DISTANCE
            return AnimatableValue(KeyframeListParser.parse(reader, composition, PathRenderer.getScale(), options, true), 3)
        }
}
