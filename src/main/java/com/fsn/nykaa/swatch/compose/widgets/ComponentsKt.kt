package com.fsn.nykaa.swatch.compose.widgets
