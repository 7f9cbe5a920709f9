package com.fsn.nykaa.swatch.infrastructure.extensions
