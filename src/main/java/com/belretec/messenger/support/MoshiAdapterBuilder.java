/*
 * Builds Moshi adapter factories in a list that keeps insertion order. registerAnnotatedMethods
 * reflects over UriAdapter and its superclasses, treating RuntimeAnnotation methods as @ToJson and
 * FromJsonAnnotation methods as @FromJson. Each method's signature is checked and turned into an
 * AdapterMethod, duplicates are rejected, and one AdapterMethodsFactory is added. addFactory
 * inserts at the count position, so factories added through it keep the order of their calls.
 */
package com.belretec.messenger.support;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.belretec.messenger.network.adapter.UriAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

public final class MoshiAdapterBuilder {

	/**
	 * Positions 0 to count minus 1 hold the factories added through addFactory.
	 */
	public final ArrayList adapters = new ArrayList();
	/**
	 * Next insertion index; only addFactory advances it.
	 */
	public int count = 0;

	public final void registerAnnotatedMethods() {
		ArrayList toJsonMethods = new ArrayList();
		ArrayList fromJsonMethods = new ArrayList();
		// The walk starts at UriAdapter and climbs superclasses until Object, so inherited methods
		// are scanned too, and getDeclaredMethods includes private ones.
		for ( Class<?> cls = UriAdapter.class; cls != Object.class; cls = cls.getSuperclass() ) {
			for ( Method method : cls.getDeclaredMethods() ) {
				if ( method.isAnnotationPresent( RuntimeAnnotation.class ) ) {
					// Made accessible so non-public adapter methods can be invoked later.
					method.setAccessible( true );
					Type genericReturnType = method.getGenericReturnType();
					Type[] genericParameterTypes = method.getGenericParameterTypes();
					Annotation[][] parameterAnnotations = method.getParameterAnnotations();
					int length = genericParameterTypes.length;
					// writer form: void (JsonWriter, T, JsonAdapter<?>...)
					boolean writerForm = length >= 2 && genericParameterTypes[0] == JsonWriter.class && genericReturnType == Void.TYPE;
					// Every parameter from index 2 on must be a parameterized JsonAdapter. For
					// example, void toJson(JsonWriter, Uri, JsonAdapter<String>) stays in writer
					// form, while a raw JsonAdapter parameter drops it to the converting form.
					for ( int i = 2; writerForm && i < genericParameterTypes.length; i++ ) {
						Type type = genericParameterTypes[i];
						if ( !( type instanceof ParameterizedType ) || ( (ParameterizedType) type ).getRawType() != JsonAdapter.class ) {
							writerForm = false;
						}
					}
					AdapterMethod adapterMethod;
					if ( writerForm ) {
						// Writer-form methods are keyed by the value parameter's type and the
						// qualifiers on that parameter.
						Set qualifiers = Util.jsonAnnotations( parameterAnnotations[1] );
						adapterMethod = new StreamAdapterMethod( genericParameterTypes[1], qualifiers, method, genericParameterTypes.length, 2, true, 0 );
					} else {
						// The converting form needs exactly one parameter and a non-void return.
						// For example, String toJson(Uri) is accepted and void toJson(Uri) throws.
						if ( genericParameterTypes.length != 1 || genericReturnType == Void.TYPE ) {
							throw new IllegalArgumentException( "Unexpected signature for " + method + ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n" );
						}
						Set noAnnotations = Util.NO_ANNOTATIONS;
						Set returnQualifiers = Util.jsonAnnotations( method.getAnnotations() );
						Set parameterQualifiers = Util.jsonAnnotations( parameterAnnotations[0] );
						Annotation[] annotations = parameterAnnotations[0];
						// any annotation whose simple name is "Nullable" marks the parameter nullable
						boolean nullable = false;
						for ( Annotation annotation : annotations ) {
							if ( annotation.annotationType().getSimpleName().equals( "Nullable" ) ) {
								nullable = true;
								break;
							}
						}
						adapterMethod = new ConvertingAdapterMethod( genericParameterTypes[0], parameterQualifiers, method, genericParameterTypes.length, nullable, genericParameterTypes, genericReturnType, parameterQualifiers, returnQualifiers, 0 );
					}
					// A second method with the same type and qualifiers throws with both methods
					// named. Because subclasses are scanned before superclasses, an inherited
					// duplicate conflicts instead of being overridden.
					AdapterMethod conflict = AdapterMethodsFactory.findMatching( toJsonMethods, adapterMethod.type, adapterMethod.annotations );
					if ( conflict != null ) {
						throw new IllegalArgumentException( "Conflicting @ToJson methods:\n    " + conflict.method + "\n    " + adapterMethod.method );
					}
					toJsonMethods.add( adapterMethod );
				}
				// These checks are independent of the @ToJson ones, so a method carrying both
				// annotations is registered in both lists.
				if ( method.isAnnotationPresent( FromJsonAnnotation.class ) ) {
					method.setAccessible( true );
					Type genericReturnType = method.getGenericReturnType();
					Set noAnnotations = Util.NO_ANNOTATIONS;
					Set returnQualifiers = Util.jsonAnnotations( method.getAnnotations() );
					Type[] genericParameterTypes = method.getGenericParameterTypes();
					Annotation[][] parameterAnnotations = method.getParameterAnnotations();
					// reader form: R (JsonReader, JsonAdapter<?>...)
					boolean readerForm = genericParameterTypes.length >= 1 && genericParameterTypes[0] == JsonReader.class && genericReturnType != Void.TYPE;
					// Every parameter after the JsonReader must be a parameterized JsonAdapter;
					// otherwise the method is judged by the converting form.
					for ( int i = 1; readerForm && i < genericParameterTypes.length; i++ ) {
						Type type = genericParameterTypes[i];
						if ( !( type instanceof ParameterizedType ) || ( (ParameterizedType) type ).getRawType() != JsonAdapter.class ) {
							readerForm = false;
						}
					}
					AdapterMethod adapterMethod;
					if ( readerForm ) {
						// Reader-form methods are keyed by their return type and the method's own
						// qualifiers.
						adapterMethod = new StreamAdapterMethod( genericReturnType, returnQualifiers, method, genericParameterTypes.length, 1, true, 1 );
					} else {
						// For example, Uri fromJson(String) is accepted, while a method with two
						// plain parameters throws.
						if ( genericParameterTypes.length != 1 || genericReturnType == Void.TYPE ) {
							throw new IllegalArgumentException( "Unexpected signature for " + method + ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n" );
						}
						Set parameterQualifiers = Util.jsonAnnotations( parameterAnnotations[0] );
						// Same Nullable-by-simple-name check as the @ToJson path, applied to the
						// single parameter.
						Annotation[] annotations = parameterAnnotations[0];
						boolean nullable = false;
						for ( Annotation annotation : annotations ) {
							if ( annotation.annotationType().getSimpleName().equals( "Nullable" ) ) {
								nullable = true;
								break;
							}
						}
						adapterMethod = new ConvertingAdapterMethod( genericReturnType, returnQualifiers, method, genericParameterTypes.length, nullable, genericParameterTypes, genericReturnType, parameterQualifiers, returnQualifiers, 1 );
					}
					AdapterMethod conflict = AdapterMethodsFactory.findMatching( fromJsonMethods, adapterMethod.type, adapterMethod.annotations );
					if ( conflict != null ) {
						throw new IllegalArgumentException( "Conflicting @FromJson methods:\n    " + conflict.method + "\n    " + adapterMethod.method );
					}
					fromJsonMethods.add( adapterMethod );
				}
			}
		}
		// Scanning that finds no annotated method at all throws instead of adding an empty
		// factory.
		if ( !toJsonMethods.isEmpty() || !fromJsonMethods.isEmpty() ) {
			addFactory( new AdapterMethodsFactory( toJsonMethods, fromJsonMethods ) );
		} else {
			throw new IllegalArgumentException( "Expected at least one @ToJson or @FromJson method on ".concat( UriAdapter.class.getName() ) );
		}
	}

	public final void addFactory( TypeAdapterFactory typeAdapterFactory ) {
		// The post-increment inserts at count and then advances it: with count 0 the factory goes
		// to index 0 and count becomes 1, so the next one lands at index 1.
		this.adapters.add( this.count++, typeAdapterFactory );
	}

	public final void addFallbackAdapter( FallbackAdapter adapter ) {
		ArrayList builtInFactories = Moshi.builtInFactories;
		// The fallback adapter is wrapped in a factory and placed at count like any other factory.
		addFactory( new FallbackAdapterFactory( adapter ) );
	}
}
