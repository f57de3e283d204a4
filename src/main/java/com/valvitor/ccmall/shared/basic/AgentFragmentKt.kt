package com.valvitor.ccmall.shared.basic
