package `in`.pellalor.pgwrapper.di

@dagger.h
@dagger.hilt.e
object PgDiNetworkModule
