package com.pribetia.xtyk.biz.retrofit.service;

public interface CourseService {
}
