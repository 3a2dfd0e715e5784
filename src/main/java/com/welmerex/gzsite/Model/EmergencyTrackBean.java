package com.welmerex.gzsite.Model;

/**
 * Reply of /api/crashFeedback/findTrackid. No screen reads its fields, so it declares none.
 */
public class EmergencyTrackBean {
}
