// Stand-in for the AI-data SDK's real-time event bean (com.meituan.android.common.aidata.entity): the rules take it as their event type.
package com.meituan.android.common.aidata.entity;

public class RealtimeEvent {
}
