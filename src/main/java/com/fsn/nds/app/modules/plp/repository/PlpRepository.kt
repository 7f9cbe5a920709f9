/*
 * Declares the listing repository type as an empty interface with no members.
 */
package com.fsn.nds.app.modules.plp.repository

interface PlpRepository
