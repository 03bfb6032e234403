/*
 * Stand-in for the Baidu search SDK's DrivingRoutePlanOption: start, end and driving policy of a
 * drive route request.
 */
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

    /** Avoid jams, fastest, shortest, least toll. */
    public enum DrivingPolicy {
        ECAR_AVOID_JAM, ECAR_TIME_FIRST, ECAR_DIS_FIRST, ECAR_FEE_FIRST
    }

    PlanNode from;
    PlanNode to;
    DrivingPolicy policy = DrivingPolicy.ECAR_TIME_FIRST;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }
}
