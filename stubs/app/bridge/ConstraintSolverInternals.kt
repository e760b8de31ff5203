/*
 * Compile-time stand-ins for ConstraintLayout solver internals that app.bridge.MultiHolder's type 2
 * (a copy of the solver's BasicMeasure step) uses: its measure record with the dimension
 * behaviours as ordinals, and private or renamed fields of the served constraintlayout-core 1.0.4.
 * The app never constructs type 2 (it builds MultiHolder only as types 12, 14 and 27), so none of
 * this is reached; every accessor throws.
 */
package app.bridge

import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer
import androidx.constraintlayout.core.widgets.analyzer.DependencyGraph

private fun solverInternal(): Nothing =
    throw UnsupportedOperationException("ConstraintLayout internal: not reachable from the app")

/** The solver's measure record, with the behaviours as the ordinals that type 2 compares. */
class SolverMeasure {
    @JvmField var horizontalBehavior = 0
    @JvmField var verticalBehavior = 0
    @JvmField var horizontalDimension = 0
    @JvmField var verticalDimension = 0
    @JvmField var measuredWidth = 0
    @JvmField var measuredHeight = 0
    @JvmField var measuredBaseline = 0
    @JvmField var measuredHasBaseline = false
    @JvmField var measuredNeedsSolverPass = false
    @JvmField var measureStrategy = 0
}

fun Measurer.measure(widget: ConstraintWidget, measure: SolverMeasure): Unit = solverInternal()

val ConstraintWidget.dimensionBehaviors: IntArray get() = solverInternal()

val ConstraintWidget.resolvedMatchConstraintDefault: IntArray get() = solverInternal()

var ConstraintWidgetContainer.pass: Int get() = solverInternal(); set(value) = solverInternal()

val ConstraintWidgetContainer.dependencyGraph: DependencyGraph get() = solverInternal()

var DependencyGraph.needsRebuild: Boolean get() = solverInternal(); set(value) = solverInternal()
