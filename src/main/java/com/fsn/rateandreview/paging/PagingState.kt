/*
 * Carries one paging status code with an optional page list, error or message. The adapter uses
 * the code as its footer view type.
 */
package com.fsn.rateandreview.paging

import androidx.paging.PagedList

data class PagingState<T : Any>(val state:Int,val data:PagedList<T>?=null,val error: Throwable?=null,val errorMessage:String?=null){
	
	companion object{
		const val NONE = 7
		const val LOADING = 1
		const val ERROR = 2
		const val ITEM = 3
		const val EMPTY = 4
		const val FINISHED  = 5
		const val ONLYERROR = 6
	}
}
