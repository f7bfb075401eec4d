/*
 * Places a guide widget along one axis as a layout run. apply wires the start node to the parent's
 * start or end, and update resolves the position as a percentage of that target. applyToWidget
 * then copies the value to x for orientation 1, or to y for any other orientation.
 */
package com.belretec.messenger.support;


public final class RatioRun extends LayoutRun {
    public RatioRun(LayoutWidget widget) {
        super(widget);
    }

    @Override
    public final void update(NodeDependency dependency) {
        // Nothing happens until the start node is ready to solve, and a start that is already
        // resolved is never recomputed.
        if (!this.start.readyToSolve) {
            return;
        }
        if (!this.start.resolved) {
            LayoutNode target = (LayoutNode) this.start.targets.get(0);
            // Adding 0.5 before truncating rounds non-negative results half up; a target value of
            // 333 at relativePercent 0.5 gives (int) 167.0 = 167.
            int n = (int) (0.5f + target.value * ((GuideWidget) this.widget).relativePercent);
            this.start.resolve(n);
        }
    }

    /**
     * Records the link on both sides: node joins the start node's dependencies, and the start node
     * joins node's targets.
     */
    public final void addDependency(LayoutNode node) {
        this.start.dependencies.add(node);
        node.targets.add(this.start);
    }

    @Override
    public final void apply() {
        final LayoutWidget current = this.widget;
        if (((GuideWidget) current).orientation == 1) {
            final int relativeBegin = ((GuideWidget) this.widget).relativeBegin;
            final int relativeEnd = ((GuideWidget) this.widget).relativeEnd;
            // -1 means unset. A begin offset anchors to the parent start with that margin.
            // Otherwise an end offset anchors to the parent end with a negated margin, so
            // relativeEnd 20 gives margin -20.
            if (relativeBegin != -1) {
                this.start.targets.add(this.widget.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependencies.add(this.start);
                this.start.margin = relativeBegin;
            } else if (relativeEnd != -1) {
                this.start.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(this.start);
                this.start.margin = -relativeEnd;
            } else {
                // With neither offset set, the start is marked delegateToRun and targets the
                // parent end with no margin.
                this.start.delegateToRun = true;
                this.start.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(this.start);
            }
            // The widget's own horizontal start and end are both registered against this run's
            // single start node.
            this.addDependency(this.widget.horizontalRun.start);
            this.addDependency(this.widget.horizontalRun.end);
        } else {
            final int relativeBegin = ((GuideWidget) this.widget).relativeBegin;
            final int relativeEnd = ((GuideWidget) this.widget).relativeEnd;
            if (relativeBegin != -1) {
                this.start.targets.add(this.widget.parent.verticalRun.start);
                this.widget.parent.verticalRun.start.dependencies.add(this.start);
                this.start.margin = relativeBegin;
            } else if (relativeEnd != -1) {
                this.start.targets.add(this.widget.parent.verticalRun.end);
                this.widget.parent.verticalRun.end.dependencies.add(this.start);
                this.start.margin = -relativeEnd;
            } else {
                this.start.delegateToRun = true;
                this.start.targets.add(this.widget.parent.verticalRun.end);
                this.widget.parent.verticalRun.end.dependencies.add(this.start);
            }
            this.addDependency(this.widget.verticalRun.start);
            this.addDependency(this.widget.verticalRun.end);
        }
    }

    @Override
    public final void applyToWidget() {
        if (((GuideWidget) this.widget).orientation == 1) {
            this.widget.x = this.start.value;
        } else {
            this.widget.y = this.start.value;
        }
    }

    @Override
    public final void clear() {
        this.start.clear();
    }

    @Override
    public final boolean supportsWrapComputation() {
        // Always reports that wrap sizing cannot be computed from this run.
        return false;
    }
}
