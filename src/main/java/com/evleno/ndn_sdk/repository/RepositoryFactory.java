/*
 * Declares a Repository-typed class that adds no members of its own.
 */
package com.evleno.ndn_sdk.repository;

import dagger.g;

public final class RepositoryFactory implements g<Repository> {}
