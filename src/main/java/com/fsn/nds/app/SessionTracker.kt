package com.fsn.nds.app

/**
 * Made by the splash once per launch, beside the per-session flag resets; nothing reads it
 * afterwards.
 */
class SessionTracker
