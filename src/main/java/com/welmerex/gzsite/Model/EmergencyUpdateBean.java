package com.welmerex.gzsite.Model;

/**
 * Reply of /api/crashFeedback/updateCrashTrack. No screen reads its fields, so it declares none.
 */
public class EmergencyUpdateBean {
}
