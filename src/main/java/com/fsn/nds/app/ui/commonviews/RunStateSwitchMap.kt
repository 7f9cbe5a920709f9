package com.fsn.nds.app.ui.commonviews
