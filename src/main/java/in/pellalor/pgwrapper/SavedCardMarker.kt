/*
 * Empty marker interface that declares no members.
 */
package `in`.pellalor.pgwrapper

interface SavedCardMarker
