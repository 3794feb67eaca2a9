package app.biz.main.trip

// No further value
class EmptyItem {}
