/*
 * An empty marker interface, with no members to implement.
 */
package com.fsn.nds.app.modules.search

interface SearchMarker
