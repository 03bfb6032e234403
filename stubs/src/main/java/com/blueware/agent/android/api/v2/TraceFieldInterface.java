// Stand-in for the BlueWare agent's marker com.blueware.agent.android.api.v2.TraceFieldInterface,
// which instrumented activities implement.
package com.blueware.agent.android.api.v2;

public interface TraceFieldInterface {
}
