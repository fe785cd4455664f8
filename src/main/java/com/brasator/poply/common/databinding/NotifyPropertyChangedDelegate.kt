package com.brasator.poply.common.databinding

import androidx.databinding.BaseObservable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for a bindable property of a [BaseObservable]: every assignment stores the value and
 * calls notifyPropertyChanged with [fieldId], the property's BR id, so bound views update.
 */
class NotifyPropertyChangedDelegate<T>(defaultValue: T, private val fieldId: Int) :
    ReadWriteProperty<BaseObservable, T> {

    private var value: T = defaultValue

    override fun getValue(thisRef: BaseObservable, property: KProperty<*>): T = value

    override fun setValue(thisRef: BaseObservable, property: KProperty<*>, value: T) {
        this.value = value
        thisRef.notifyPropertyChanged(fieldId)
    }
}
