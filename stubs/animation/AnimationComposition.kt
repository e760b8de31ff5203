// The name app/util3/AnimatableValueParsers.kt uses for Lottie's composition.
package animation

typealias AnimationComposition = com.airbnb.lottie.LottieComposition
