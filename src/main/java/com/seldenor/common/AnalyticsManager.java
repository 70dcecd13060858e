package com.seldenor.common;

/** Screen and event tracking (logged only; no analytics service is called). */
public class AnalyticsManager {
}
